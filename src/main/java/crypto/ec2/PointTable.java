package crypto.ec2;

/**
 * Holds point entries and can be stored wherever a KeyValueStore is expected.
 */
public final class PointTable implements KeyValueStore
{
    public PointEntry curvePoints[];
}
