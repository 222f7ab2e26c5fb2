/*
 * Carries a title and a YueYouAge list from Builder to CustomBottomPicker, which reads both fields
 * directly. build takes the builder's current values, so later builder calls leave an existing
 * config as it is.
 */
package com.welvitix.zuwo.widget.city;

import com.welvitix.zuwo.model.YueYouBaseModel;

import java.util.List;

/**
 * What a CustomBottomPicker shows: a title and one wheel of YueYouAge names. The wheel's look
 * (visible rows, cycling, shadows) is the picker's own.
 */
public class CustomBottomConfig {

    public enum WheelType {
        PRO
    }

    final String title;
    /**
     * Package-private so CustomBottomPicker can read it without a getter; it is null if
     * setBottomData was never called.
     */
    final List<YueYouBaseModel.YueYouAge> data;

    private CustomBottomConfig(Builder builder) {
        title = builder.title;
        data = builder.data;
    }

    public static class Builder {
        private String title;
        private List<YueYouBaseModel.YueYouAge> data;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder setBottomData(List<YueYouBaseModel.YueYouAge> data) {
            this.data = data;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder drawShadows(boolean draw) {
            return this;
        }

        public Builder setCityWheelType(WheelType type) {
            return this;
        }

        /**
         * Each call makes a new config; two builds from one builder share the same list object,
         * because the list is not copied.
         */
        public CustomBottomConfig build() {
            return new CustomBottomConfig(this);
        }
    }
}
