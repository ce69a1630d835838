package app.net;

import h.k0;

import j.b0;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import org.json.JSONException;

public class JsonBodyConverter<T extends Parsable> implements j.h_2 {

    public static final j.h_2.a FACTORY = new j.h_2.a() {

        @Override
        public j.h_2<k0, ?> b(Type type, Annotation[] annotations, b0 retrofit) {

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
    public Object a(final Object value) {
        String json = ((k0) value).n();
        try {
            Method method = targetClass.getMethod("parse", String.class);
            return (Parsable) method.invoke(targetClass.newInstance(), json);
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
