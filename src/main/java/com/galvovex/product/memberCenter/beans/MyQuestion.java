/*
 * Serializable question-and-answer record with five string fields. Equality compares all five of
 * them, so hash-based collections and contains checks can recognise duplicate entries.
 */
package com.galvovex.product.memberCenter.beans;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 我的提问和回答
 */
public class MyQuestion implements Serializable {
    private String question;
    private String answer;
    private String answerer;
    private String answererIcon;
    private String answerTime;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnswerer() {
        return answerer;
    }

    public String getAnswererIcon() {
        return answererIcon;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    /** 内容相同即同一条，一页重复送到时不再追加 */
    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, so equals(null) returns false without a separate check.
        if (!(o instanceof MyQuestion)) {
            return false;
        }
        MyQuestion other = (MyQuestion) o;
        // TextUtils.equals treats two nulls as equal, so records missing the same fields still
        // match.
        return TextUtils.equals(question, other.question) && TextUtils.equals(answer, other.answer)
                && TextUtils.equals(answerer, other.answerer) && TextUtils.equals(answererIcon, other.answererIcon)
                && TextUtils.equals(answerTime, other.answerTime);
    }

    @Override
    public int hashCode() {
        // Hashes only the question, which keeps the contract because equal records have equal
        // questions; String.valueOf turns a null question into "null", so it hashes like that
        // literal text.
        return String.valueOf(question).hashCode();
    }
}
