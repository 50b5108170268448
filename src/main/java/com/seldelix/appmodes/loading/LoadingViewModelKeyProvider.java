package com.seldelix.appmodes.loading;

import o9.b_2;

import t9.a_2;

public abstract class LoadingViewModelKeyProvider implements a_2 {
    public static String getViewModelKey() {
        // The returned key is derived from the view model's class name.
        return (String) b_2.c(LoadingViewModelKeys.getViewModelClassName());
    }
}
