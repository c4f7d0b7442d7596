/*
 * Plain holder for the code and message of a questionnaire reply, filled by a parser or by the
 * setters. It compares neither field itself; callers check the code against the two values listed.
 */
package com.lorbedex.ddb.ui.question.entity;

/**
 * A questionnaire reply that carries no question: its code (1800000007 cannot start, with the
 * reason in message; 1800000008 finished, with the closing message) and message.
 */
public class QuestionResult {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
