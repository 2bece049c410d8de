package org.lorbelix.ui.live.resource;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import unnamed.PagedListingFactory;
import unnamed.ApiClient;
import unnamed.CollectViewModelFactory;

/**
 * Stateless singleton. Each invoke builds a new factory over ApiClient.networkExecutor, so no factory
 * instance is shared between calls.
 */
public final class CollectViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public static final CollectViewModelFactoryProducer INSTANCE;

    @Override
    public final ViewModelProvider.Factory invoke() {
        return new CollectViewModelFactory(new PagedListingFactory(ApiClient.networkExecutor));
    }

    public CollectViewModelFactoryProducer() {
        super(0);
    }

    static {
        INSTANCE = new CollectViewModelFactoryProducer();
    }
}
