/*
 * Holds one question with its answer options and the keys of its correct options, and writes them
 * to a Parcel and reads them back in one fixed order; AnswerBean does the same for its key and
 * text. The Parcel constructor must read exactly the order that writeToParcel writes: id, title,
 * the isMulti byte, total, the option list, then the correct keys. Reordering either side alone
 * would shift every value after the change.
 */
package com.lorbedex.ddb.widget.questionview.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One quiz question as the server sends it (JSON keys id, title, isMulti, total, answer,
 * correct) and as QuestionView shows it: the answer options, the keys of the correct options,
 * whether several options may be chosen, and the total number of questions. Parcelable, so it
 * travels in a fragment's arguments.
 */
public class QuestionNew implements Parcelable {

    private String id;
    private String title;
    /**
     * Read through isIsMulti and written through setIsMulti, as the methods are named.
     */
    private boolean isMulti;
    /**
     * Kept as a string, as given, not as a number.
     */
    private String total;
    private List<AnswerBean> answer;
    private List<String> correct;

    public QuestionNew() {
    }

    protected QuestionNew(Parcel in) {
        id = in.readString();
        title = in.readString();
        // Stored as a single byte: 1 is true and 0 is false, and any non-zero byte reads as true.
        isMulti = in.readByte() != 0;
        total = in.readString();
        // Rebuilds the options with AnswerBean.CREATOR. A list written as null by writeTypedList
        // is read back as null.
        answer = in.createTypedArrayList(AnswerBean.CREATOR);
        correct = in.createStringArrayList();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild the object from a Parcel.
     */
    public static final Creator<QuestionNew> CREATOR = new Creator<QuestionNew>() {
        @Override
        public QuestionNew createFromParcel(Parcel in) {
            return new QuestionNew(in);
        }

        @Override
        public QuestionNew[] newArray(int size) {
            return new QuestionNew[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isIsMulti() {
        return isMulti;
    }

    public void setIsMulti(boolean isMulti) {
        this.isMulti = isMulti;
    }

    public String getTotal() {
        return total;
    }

    public List<AnswerBean> getAnswer() {
        return answer;
    }

    public void setAnswer(List<AnswerBean> answer) {
        this.answer = answer;
    }

    public List<String> getCorrect() {
        return correct;
    }

    public void setCorrect(List<String> correct) {
        this.correct = correct;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeByte((byte) (isMulti ? 1 : 0));
        dest.writeString(total);
        // Each option is written through AnswerBean.writeToParcel, in list order.
        dest.writeTypedList(answer);
        dest.writeStringList(correct);
    }

    /** One answer option: its key (as listed in correct) and its text. */
    public static class AnswerBean implements Parcelable {
        /**
         * key is the value that the enclosing question's correct list refers to.
         */
        private String key;
        private String text;

        public AnswerBean() {
        }

        protected AnswerBean(Parcel in) {
            // Reads key, then text: the same order that writeToParcel writes.
            key = in.readString();
            text = in.readString();
        }

        public static final Creator<AnswerBean> CREATOR = new Creator<AnswerBean>() {
            @Override
            public AnswerBean createFromParcel(Parcel in) {
                return new AnswerBean(in);
            }

            @Override
            public AnswerBean[] newArray(int size) {
                return new AnswerBean[size];
            }
        };

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(text);
        }
    }
}
