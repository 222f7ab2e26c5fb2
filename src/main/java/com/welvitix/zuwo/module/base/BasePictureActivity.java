package com.welvitix.zuwo.module.base;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * A screen that picks pictures from the gallery; the result comes back to onActivityResult with
 * request code PictureConfig.CHOOSE_REQUEST.
 */
public class BasePictureActivity extends BaseActivity {

    /**
     * One picture, cropped (LocalMedia.getCutPath).
     */
    public void selectSingPic() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Up to nine pictures, compressed (LocalMedia.getCompressPath).
     */
    public void selectMultPic() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(9)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
