package crypto.ec2;

import org.spongycastle.math.ec.ECPoint;
import org.spongycastle.math.ec.PreCompInfo;

/**
 * Holds point entries and can be stored wherever a PreCompInfo is expected.
 */
public final class PointTable implements PreCompInfo
{
    public ECPoint curvePoints[];
}
