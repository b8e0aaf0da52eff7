/*
 * Describes List<T> as a reflection Type at runtime. The raw type is List, the single type
 * argument is the class given to the constructor, and there is no owner type.
 */
package com.ralvevex.barbershop.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ListParameterizedType<T> implements ParameterizedType {
    
    private final Class<?> elementType;
    
    public ListParameterizedType(Class<T> wrapper) {
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        this.elementType = wrapper;
    }
                          
    @Override
    public Type[] getActualTypeArguments() {
       return (Type[]) (new Type[]{this.elementType});
    }
                
    @Override
    public Type getOwnerType() {
       // List is a top-level interface, so it has no enclosing type.
       return null;
    }
                
    @Override
    public Type getRawType() {
       return ((Type)List.class);
    }
}
