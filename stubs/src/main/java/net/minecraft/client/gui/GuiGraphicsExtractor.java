// Stand-in for Minecraft's GuiGraphicsExtractor: records what a frame draws (fills, texts, textures, the player model),
// placed by the pose and clipped by the scissor, so that a screen can be read back or saved as a PNG picture.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    /** One drawn thing: its kind (fill, text, texture, model), its box on the screen, colour, text and clip box. */
    public record Drawn(String kind, float x1, float y1, float x2, float y2, int color, String text, float[] clip) {
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final Deque<float[]> scissors = new ArrayDeque<>();

    public Matrix3x2fStack pose() {
        return pose;
    }

    private void add(String kind, float x1, float y1, float x2, float y2, int color, String text) {
        Vector2f a = pose.transformPosition(x1, y1, new Vector2f());
        Vector2f b = pose.transformPosition(x2, y2, new Vector2f());
        drawn.add(new Drawn(kind, Math.min(a.x, b.x), Math.min(a.y, b.y), Math.max(a.x, b.x), Math.max(a.y, b.y), color, text, scissors.peek()));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        add("fill", x1, y1, x2, y2, color, null);
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
        // Paints the top half flat in colorTop and the bottom half in colorBottom, where Minecraft
        // blends smoothly between them.
        fill(x1, y1, x2, (y1 + y2) / 2, colorTop);
        fill(x1, (y1 + y2) / 2, x2, y2, colorBottom);
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        // The shadow flag is ignored here.
        add("text", x, y, x + font.width(text), y + font.lineHeight, color, text);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        String string = text.getString();
        text(font, string, x - font.width(string) / 2, y, color, true);
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        Vector2f a = pose.transformPosition(x1, y1, new Vector2f());
        Vector2f b = pose.transformPosition(x2, y2, new Vector2f());
        // The new clip box replaces the outer one rather than being intersected with it, as
        // Minecraft's scissor stack does.
        scissors.push(new float[]{a.x, a.y, b.x, b.y});
    }

    public void disableScissor() {
        scissors.pop();
    }

    public void blit(Identifier texture, int x1, int y1, int x2, int y2, float u1, float u2, float v1, float v2) {
        // Records a flat box of one fixed colour; the texture's UV range is not used.
        add("texture", x1, y1, x2, y2, 0xFFC89B73, texture.toString());
    }

    public void skin(PlayerModel model, Identifier texture, float scale, float pitch, float yaw, float pivotY, int x1, int y1, int x2, int y2) {
        add("model", x1, y1, x2, y2, 0xFF3C64C8, model + " " + texture + " yaw " + yaw + " pitch " + pitch);
    }

    public void nextStratum() {
    }

    /** Paints what was drawn, twice the size, in drawing order. */
    public void save(Path file, int width, int height) throws Exception {
        int scale = 2;
        BufferedImage image = new BufferedImage(width * scale, height * scale, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xFF5A7A3A, true));
        g.fillRect(0, 0, width * scale, height * scale);
        for (Drawn d : drawn) {
            g.setClip(d.clip() == null ? null : new java.awt.Rectangle((int) d.clip()[0] * scale, (int) d.clip()[1] * scale, (int) (d.clip()[2] - d.clip()[0]) * scale, (int) (d.clip()[3] - d.clip()[1]) * scale));
            g.setColor(new Color(d.color(), true));
            int x = (int) (d.x1() * scale);
            int y = (int) (d.y1() * scale);
            if (d.kind().equals("text")) {
                g.setFont(g.getFont().deriveFont((d.y2() - d.y1()) * scale * 0.85f));
                g.drawString(d.text(), x, (int) (d.y2() * scale) - scale * 2);
            } else {
                g.fillRect(x, y, (int) (d.x2() * scale) - x, (int) (d.y2() * scale) - y);
            }
        }
        g.dispose();
        ImageIO.write(image, "png", file.toFile());
    }
}
