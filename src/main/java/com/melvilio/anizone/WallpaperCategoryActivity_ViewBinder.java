/*
 * Butter Knife's entry point for WallpaperCategoryActivity: bind hands the target and view source
 * to a new WallpaperCategoryActivity_ViewBinding, which does the lookups.
 */
package com.melvilio.anizone;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class WallpaperCategoryActivity_ViewBinder implements ViewBinder<WallpaperCategoryActivity> {
  @Override
  public Unbinder bind(Finder finder, WallpaperCategoryActivity target, Object source) {
    return new WallpaperCategoryActivity_ViewBinding<>(target, finder, source);
  }
}
