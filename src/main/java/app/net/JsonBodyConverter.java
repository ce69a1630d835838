/*
 * Retrofit converter that turns a response body into an instance of the declared return class by
 * calling that class's parse(String) through reflection. The factory accepts only plain classes
 * that implement Parsable. convert reads the body as text, creates an instance with the
 * no-argument constructor and maps failures. An ApiErrorException passes through unchanged. A
 * JSONException or NullPointerException from parse becomes ParseFailedException, and anything else
 * becomes ApiException.
 */
package app.net;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import org.json.JSONException;

public class JsonBodyConverter<T extends Parsable> implements Converter {

    public static final Converter.Factory FACTORY = new Converter.Factory() {

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

            // Generic types such as List<Foo> are not Class instances and are refused here.
            if (!(type instanceof Class)) {
                throw new ApiException("");
            }
            Class<?> rawType = (Class<?>) type;
            if (!Parsable.class.isAssignableFrom(rawType)) {
                throw new ApiException("");
            }
            return new JsonBodyConverter<>(rawType);
        }
    };

    public Class<?> targetClass;

    private JsonBodyConverter(Class<?> cls) {
        this.targetClass = cls;
    }

    @Override
    public Object convert(final Object value) throws java.io.IOException {
        // string() reads the whole body into memory as one String.
        String json = ((ResponseBody) value).string();
        try {
            Method method = targetClass.getMethod("parse", String.class);
            return method.invoke(targetClass.newInstance(), json);
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException e) {
            throw new ApiException(e);
        } catch (InvocationTargetException e) {
            Throwable targetEx = e.getTargetException();
            if (targetEx instanceof ApiErrorException) {
                throw (ApiErrorException) targetEx;
            }
            if (targetEx instanceof JSONException || targetEx instanceof NullPointerException) {
                throw new ParseFailedException(targetEx);
            }
            throw new ApiException(targetEx);
        }
    }
}
