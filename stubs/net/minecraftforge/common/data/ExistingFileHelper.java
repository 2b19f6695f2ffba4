// Stand-in for Forge's net.minecraftforge.common.data.ExistingFileHelper; it checks no files.
package net.minecraftforge.common.data;
public class ExistingFileHelper {
}
