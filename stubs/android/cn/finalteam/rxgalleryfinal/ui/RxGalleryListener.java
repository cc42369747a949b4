/*
 * Keeps one shared crop listener, set and read through a single static instance.
 */
package cn.finalteam.rxgalleryfinal.ui;

import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

/**
 * Stand-in for RxGalleryFinal (FinalTeam): holds the listener that gets the cropped image.
 */
public class RxGalleryListener {

    private static final RxGalleryListener INSTANCE = new RxGalleryListener();
    private IRadioImageCheckedListener radioImageCheckedListener;

    public static RxGalleryListener getInstance() {
        return INSTANCE;
    }

    public void setRadioImageCheckedListener(IRadioImageCheckedListener listener) {
        this.radioImageCheckedListener = listener;
    }

    public IRadioImageCheckedListener getRadioImageCheckedListener() {
        return radioImageCheckedListener;
    }
}
