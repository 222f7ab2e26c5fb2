/*
 * Builder writes each setter's value into one UiSettings object made with the Builder, and build
 * returns that same object rather than a copy.
 */
package com.mob.secverify.datatype;

/**
 * Stand-in for SecVerify's sign-in page settings (carrier sign-in, see com.mob.secverify.SecVerify):
 * kept as given; the stand-in shows no sign-in page.
 */
public class UiSettings {
    int loginBtnTextId;
    int switchAccText;
    int switchAccColorId;
    int cusAgreementNameId1;
    String cusAgreementUrl1;
    int cusAgreementColor1;
    String agreementTextEnd;

    public static class Builder {
        private final UiSettings settings = new UiSettings();

        public Builder setLoginBtnTextId(int id) {
            settings.loginBtnTextId = id;
            return this;
        }

        public Builder setSwitchAccText(int id) {
            settings.switchAccText = id;
            return this;
        }

        public Builder setSwitchAccColorId(int id) {
            settings.switchAccColorId = id;
            return this;
        }

        public Builder setCusAgreementNameId1(int id) {
            settings.cusAgreementNameId1 = id;
            return this;
        }

        public Builder setCusAgreementUrl1(String url) {
            settings.cusAgreementUrl1 = url;
            return this;
        }

        public Builder setCusAgreementColor1(int id) {
            settings.cusAgreementColor1 = id;
            return this;
        }

        public Builder setAgreementTextEnd(String text) {
            settings.agreementTextEnd = text;
            return this;
        }

        public UiSettings build() {
            return settings;
        }
    }
}
