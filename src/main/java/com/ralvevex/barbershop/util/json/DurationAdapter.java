package com.ralvevex.barbershop.util.json;

import j.c.c.j_2;
import j.c.c.k_2;
import j.c.c.l_2;
import j.c.c.r_2;
import j.c.c.s_2;
import j.c.c.t_2;

import java.lang.reflect.Type;

import s.c.a.f;
import s.c.a.n_2;

public final class DurationAdapter implements k_2<n_2>, t_2<n_2> {

    @Override
    public l_2 a(n_2 src, Type type, s_2 context) {
        // Written as the Integer from b(); read back from json.n() together with f.b_3.
        return new r_2(Integer.valueOf(src.b()));
    }

    @Override
    public n_2 a(l_2 json, Type type, j_2 context) {
        return new n_2(json.n(), f.b_3);
    }
}
