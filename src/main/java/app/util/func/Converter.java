/*
 * Single abstract method, so a lambda or method reference can implement it.
 */
package app.util.func;

/**
 * 转换器，将一个类型的对象转换为另一个类型的对象
 */
public interface Converter<I, O> {

    O convert(I input);

}
