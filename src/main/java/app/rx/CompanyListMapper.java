/*
 * Raw map Function that casts the input to CompanyListParser and returns its companies field;
 * ShipmentRepository.suggestKeywords uses it.
 */
package app.rx;

import app.network.parser.CompanyListParser;

import io.reactivex.rxjava3.functions.Function;

final class CompanyListMapper implements Function {

    public static final CompanyListMapper INSTANCE = new CompanyListMapper();

    private  CompanyListMapper(){

    }

    @Override
    public Object apply(Object t) {
        return ((CompanyListParser) t).companies;
    }
}
