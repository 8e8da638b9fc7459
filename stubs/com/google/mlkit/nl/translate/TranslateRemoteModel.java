// Stand-in for com.google.mlkit.nl.translate.TranslateRemoteModel of Google ML Kit (not served):
// the on-device translation model of one language. It exists where Debian's Apertium translates its
// language both ways with the other side, English (standin.Apertium).
package com.google.mlkit.nl.translate;

import com.google.mlkit.common.model.RemoteModel;

import standin.Apertium;

public class TranslateRemoteModel extends RemoteModel {
    private final String language;

    private TranslateRemoteModel(String language) {
        super("translate_" + language);
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    @Override
    protected boolean isKnown() {
        for (String other : TranslateLanguage.getAllLanguages()) {
            boolean withEnglish = language.equals(Translation.ENGLISH) != other.equals(Translation.ENGLISH);
            if (withEnglish && Apertium.hasPair(language, other) && Apertium.hasPair(other, language)) return true;
        }
        return false;
    }

    public static class Builder {
        private final String language;

        public Builder(String language) {
            this.language = language;
        }

        public TranslateRemoteModel build() {
            return new TranslateRemoteModel(language);
        }
    }
}
