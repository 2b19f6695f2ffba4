// Stand-in for Minecraft's net.minecraft.network.datasync.DataParameter.
package net.minecraft.network.datasync;

/**
 * No equals or hashCode by id, unlike Minecraft's class.
 */
public class DataParameter<T> {
    private final int id;
    private final IDataSerializer<T> serializer;

    public DataParameter(int id, IDataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    public int getId() {
        return id;
    }

    public IDataSerializer<T> getSerializer() {
        return serializer;
    }
}
