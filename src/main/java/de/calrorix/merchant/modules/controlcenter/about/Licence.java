package de.calrorix.merchant.modules.controlcenter.about;

public class Licence {

    private String libraryName;
    private String libraryAuthor;
    private String licenceString;

    /**
     * Stores the name, author and licence text as given, without checks, so any of them may be
     * null.
     */
    public Licence(String ln, String la, String ls) {
        this.libraryName = ln;
        this.libraryAuthor = la;
        this.licenceString = ls;
    }

    public String getLibraryName() {
        return this.libraryName;
    }

    public String getLibraryAuthor() {
        return this.libraryAuthor;
    }

    public String getLicenceString() {
        return this.licenceString;
    }
}
