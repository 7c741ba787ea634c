/*
 * Runs one of two deferred actions, picked by selector, on the payload given at construction.
 * Selector 0 expects an ImageBackCallback and any other value expects an
 * IntelligentSystemActivity, since the payload is cast without a check.
 */
package com.fenlenor.shop.Home;

/**
 * 按 selector 分派执行的 Runnable
 * */
public final class IndexedRunnable implements Runnable{
    public final int selector;

    public final Object payload;

    public IndexedRunnable(Object obj, int selector) {
        this.selector = selector;
        this.payload = obj;
    }

    @Override
    public final void run() {
        int selector = this.selector;
        Object payload = this.payload;
        switch (selector) {
            case 0:
                SmartPriceComparisonActivity.ImageBackCallback.animateImageBack((SmartPriceComparisonActivity.ImageBackCallback)payload);
                return;
            default:
                IntelligentSystemActivity.loadSystemView((IntelligentSystemActivity)payload);
        }
    }
}
