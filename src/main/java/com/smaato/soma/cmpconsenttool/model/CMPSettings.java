/*
 * Mutable holder for a SubjectToGdpr value, a URL string and a consent string. The constructor
 * sets all three, and each can be replaced by its own setter with no checks, so any field may be
 * null. Because it is Serializable, an instance can be written out only if its SubjectToGdpr value
 * is serializable too.
 */
package com.smaato.soma.cmpconsenttool.model;

import java.io.Serializable;

public class CMPSettings implements Serializable {

    private SubjectToGdpr subjectToGdpr;
    private String consentToolUrl;
    private String consentString;

    public CMPSettings(SubjectToGdpr subjectToGdpr, String consentToolUrl, String consentString) {
        this.subjectToGdpr = subjectToGdpr;
        this.consentToolUrl = consentToolUrl;
        this.consentString = consentString;
    }

    public String getConsentString() {
        return consentString;
    }

    public String getConsentToolUrl() {
        return consentToolUrl;
    }

    public SubjectToGdpr getSubjectToGdpr() {
        return subjectToGdpr;
    }

    public void setConsentString(String consentString) {
        this.consentString = consentString;
    }

    public void setConsentToolUrl(String consentToolUrl) {
        this.consentToolUrl = consentToolUrl;
    }

    public void setSubjectToGdpr(SubjectToGdpr subjectToGdpr) {
        this.subjectToGdpr = subjectToGdpr;
    }
}
