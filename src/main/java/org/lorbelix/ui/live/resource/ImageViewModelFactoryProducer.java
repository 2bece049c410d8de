/*
 * Kotlin no-argument function kept as the single INSTANCE. Each invoke builds a new
 * ImageViewModelFactory over a new ImageListingFactory on ApiClient.service, so no factory is
 * shared between calls.
 */
package org.lorbelix.ui.live.resource;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import unnamed.ImageListingFactory;
import unnamed.ImageViewModelFactory;
import unnamed.ApiClient;

public final class ImageViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public static final ImageViewModelFactoryProducer INSTANCE;

    @Override
    public final ViewModelProvider.Factory invoke() {
        return new ImageViewModelFactory(new ImageListingFactory(ApiClient.service));
    }

    public ImageViewModelFactoryProducer() {
        super(0);
    }
    
    static {
        INSTANCE = new ImageViewModelFactoryProducer();
    }
}
