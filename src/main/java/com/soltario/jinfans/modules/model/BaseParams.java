/*
 * Serializable abstract base holding two string fields, m and job, with plain accessors; toString
 * quotes both, so m = "a" and an unset job print as BaseParams{m='a', job='null'}.
 */
package com.soltario.jinfans.modules.model;

import java.io.Serializable;

public abstract class BaseParams implements Serializable {

    private String m;
    private String job;

    public String getJob() {
        return job;
    }

    public String getM() {
        return m;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setM(String m) {
        this.m = m;
    }

    @Override
    public String toString() {
        return "BaseParams{"
                + "m='" + m + '\''
                + ", job='" + job + '\''
                + '}';
    }
}
