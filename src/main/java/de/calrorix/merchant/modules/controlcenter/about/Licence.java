/*
 * Holds one third-party library's name, author and licence text for display. The three values are
 * set once in the constructor and afterwards only read through getters.
 */
package de.calrorix.merchant.modules.controlcenter.about;

public class Licence {

    private String libraryName;
    private String libraryAuthor;
    private String licenceString;

    public Licence(String libraryName, String libraryAuthor, String licenceString) {
        this.libraryName = libraryName;
        this.libraryAuthor = libraryAuthor;
        this.licenceString = licenceString;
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
