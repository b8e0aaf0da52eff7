package com.ralvevex.barbershop.mapper;

/**
 * Marker interface for a mapper that turns an R into a T.
 */
public interface Mapper<T, R> {

}
