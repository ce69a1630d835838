package app.rx;

import app.network.parser.CompanyListParser;

import f.a.a.e.d_2;

/**
 * Unwraps a keyword suggestion response to its companies list. Used by suggestKeywords.
 */
final class DetailDataMapper implements d_2 {

    public static final DetailDataMapper INSTANCE = new DetailDataMapper();

    private  DetailDataMapper(){

    }

    @Override
    public Object a(Object t) {
        CompanyListParser parser = (CompanyListParser) t;
        return parser.companies;
    }
}
