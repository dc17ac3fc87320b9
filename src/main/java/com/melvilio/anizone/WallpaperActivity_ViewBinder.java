/*
 * Butter Knife's entry point for WallpaperActivity: bind hands the target and view source to a new
 * WallpaperActivity_ViewBinding, which does the lookups.
 */
package com.melvilio.anizone;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class WallpaperActivity_ViewBinder implements ViewBinder<WallpaperActivity> {
  @Override
  public Unbinder bind(Finder finder, WallpaperActivity target, Object source) {
    return new WallpaperActivity_ViewBinding<>(target, finder, source);
  }
}
