/*
 * Exposes the ViewerViewModelKeys class name through Dagger's provides null check, which throws on
 * null.
 */
package com.seldelix.appmodes.viewer;

public abstract class ViewerViewModelProvider implements dagger.internal.Factory {
	public static String getViewModelLookup() {return dagger.internal.Preconditions.checkNotNullFromProvides(ViewerViewModelKeys.getViewModelClassName());}
}
