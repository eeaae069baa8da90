package crypto.asn1;

import C6.W_2;
import C6.d;
import C6.h;
import C6.i;
import C6.o_2;
import C6.p_2;

import F.c_2;

import java.math.BigInteger;
import java.util.Enumeration;

public final class DsaSignature extends i {

    public h r;
    public h s;

    public DsaSignature(BigInteger r, BigInteger s) {
        this.r = new h(r);
        this.s = new h(s);
    }

    public static DsaSignature getInstance(d obj) {
        if (obj instanceof DsaSignature) {
            return (DsaSignature) obj;
        }
        if (obj != null) {
            final p_2 s = p_2.s(obj);
            final DsaSignature instance = new DsaSignature();
            final Enumeration<h> u = s.u();
            final h nextElement = u.nextElement();
            instance.r = nextElement;
            final h nextElement2 = u.nextElement();
            instance.s = nextElement2;
            return instance;
        }
        return null;
    }

    public o_2 e() {
        final c_2 vector = new c_2(1, (byte) 0);
        vector.e(this.r);
        vector.e(this.s);
        return new W_2(vector, 0);
    }

    public DsaSignature() {
    }
}
