package com.seldelix.appmodes.videos;

/**
 * Exposes the view model lookup key derived from the class name.
 */
public abstract class VideosViewModelProvider implements t9.a_2 {
	public static String getViewModelLookup() {return (String)o9.b_2.c(VideosViewModelKeys.getViewModelClassName());}
}
