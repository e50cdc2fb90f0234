package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.sollanix.application.utils.glide.GlideAppModule;
import java.util.Collections;
import java.util.Set;

/**
 * The module Glide looks up by this name on first use, as Glide's annotation processor writes it
 * for the app's AppGlideModule: without it GlideAppModule is never applied, and a load of an
 * ImageStreamModel or RenleDorBitmapModel (ImageView.loadImage and its kin) finds no model loader
 * and shows only its placeholder.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final GlideAppModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new GlideAppModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }
}
