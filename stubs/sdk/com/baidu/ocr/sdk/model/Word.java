// Stand-in for the Baidu OCR SDK: com.baidu.ocr.sdk.model.Word (not the real library; written from the app's calls).
package com.baidu.ocr.sdk.model;

/**
 * Stand-in for the Baidu OCR SDK's recognised word: the text read for one field.
 */
public class Word {

    private String words;

    public Word(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    @Override
    public String toString() {
        return words;
    }
}
