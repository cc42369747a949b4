package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for ConvenientBanner (Bigkoo): makes a Holder for each banner page.
 */
public interface CBViewHolderCreator {

    Holder createHolder();
}
