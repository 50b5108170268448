/*
 * Exposes the VideosViewModelKeys class name through Dagger's provides null check, which throws on
 * null.
 */
package com.seldelix.appmodes.videos;

public abstract class VideosViewModelProvider implements dagger.internal.Factory {
	public static String getViewModelLookup() {return dagger.internal.Preconditions.checkNotNullFromProvides(VideosViewModelKeys.getViewModelClassName());}
}
