package cn.finalteam.rxgalleryfinal;

/**
 * Stand-in for RxGalleryFinal (FinalTeam): the folder name, under the app's cache directory,
 * where picked and cropped images are kept.
 */
public class RxGalleryFinalApi {

    static String folder = "rxgalleryfinal";

    public static void setImgSaveRxSDCard(String folder) {
        RxGalleryFinalApi.folder = folder;
    }
}
