// Stand-in for Minecraft's option value holder.
package net.minecraft.client;

public class OptionInstance<T> {
    T value;

    OptionInstance(T value) {
        this.value = value;
    }

    /**
     * Stores any value unchecked; Minecraft's validates first.
     */
    public void set(T value) {
        this.value = value;
    }
}
