package com.ralvevex.barbershop.util.json;

import j.c.c.j_2;
import j.c.c.k_2;
import j.c.c.l_2;
import j.c.c.r_2;
import j.c.c.s_2;
import j.c.c.t_2;

import java.lang.reflect.Type;

import s.c.a.f;
import s.c.a.m_2;
import s.c.a.v.d;

/**
 * Both directions use f.b_3, so reading a value back applies the same conversion that writing it
 * used.
 */
public final class DateTimeAdapter implements k_2<m_2>, t_2<m_2> {

    @Override
    public l_2 a(m_2 src, Type type, s_2 context) {
        d dateTime = src.a(f.b_3);
        Long millis = dateTime.p();
        // Written as the Long from p(); read back from json.n().
        return new r_2(millis);
    }

    @Override
    public m_2 a(l_2 json, Type type, j_2 context) {
        return new m_2(json.n(), f.b_3);
    }
}
