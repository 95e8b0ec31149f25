// Stand-in for Minecraft's CycleButton: "label: value", a click moves to the next value.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Component label;
    private final List<T> values;
    private final Function<T, Component> valueText;
    private final OnValueChange<T> onValueChange;
    private int index;

    private CycleButton(Component label, List<T> values, int index, Function<T, Component> valueText, OnValueChange<T> onValueChange) {
        super(0, 0, 150, 20, label);
        this.label = label;
        this.values = values;
        this.index = index;
        this.valueText = valueText;
        this.onValueChange = onValueChange;
        updateMessage();
    }

    public static <T> Builder<T> builder(Function<T, Component> valueText, Supplier<T> initialValue) {
        return new Builder<>(valueText, initialValue);
    }

    public static Builder<Boolean> onOffBuilder(boolean initialValue) {
        return new Builder<Boolean>(value -> value ? CommonComponents.OPTION_ON : CommonComponents.OPTION_OFF, () -> initialValue).withValues(List.of(true, false));
    }

    public T getValue() {
        return values.get(index);
    }

    private void updateMessage() {
        message = label.copy().append(": ").append(valueText.apply(getValue()));
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        index = (index + 1) % values.size();
        updateMessage();
        onValueChange.onValueChange(this, getValue());
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> valueText;
        private final Supplier<T> initialValue;
        private List<T> values;

        private Builder(Function<T, Component> valueText, Supplier<T> initialValue) {
            this.valueText = valueText;
            this.initialValue = initialValue;
        }

        public Builder<T> withValues(List<T> values) {
            this.values = List.copyOf(values);
            return this;
        }

        /**
         * The tooltip function is dropped; Minecraft's builder keeps it and shows each value's
         * tooltip.
         */
        public Builder<T> withTooltip(Function<T, Tooltip> tooltip) {
            return this;
        }

        public CycleButton<T> create(Component label, OnValueChange<T> onValueChange) {
            return new CycleButton<>(label, values, Math.max(0, values.indexOf(initialValue.get())), valueText, onValueChange);
        }
    }
}
