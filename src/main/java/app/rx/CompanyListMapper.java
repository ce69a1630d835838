package app.rx;

import app.network.parser.CompanyListParser;

import io.reactivex.rxjava3.functions.Function;

/**
 * Unwraps a keyword suggestion response to its companies list. Used by suggestKeywords.
 */
final class DetailDataMapper implements Function {

    public static final DetailDataMapper INSTANCE = new DetailDataMapper();

    private  DetailDataMapper(){

    }

    @Override
    public Object apply(Object t) {
        CompanyListParser parser = (CompanyListParser) t;
        return parser.companies;
    }
}
