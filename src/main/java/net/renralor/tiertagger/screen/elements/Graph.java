/*
 * Draws a rating-history panel at the bottom right: a title, three guide strips labelled with the
 * kit's peak, midpoint and lowest rating, and a line chart of the most recent entries. Segments
 * are rotated one-pixel fills colored by rise or fall, and each point carries the player's face
 * from the loaded skin or, while it loads, the default skin.
 */
package net.renralor.tiertagger.screen.elements;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerSkin;
import net.renralor.tiertagger.data.PlayerHistoryEntry;

public class Graph {

    public static void draw(GuiGraphicsExtractor graphics, Font font, int width, int height, int ladderColor, ConcurrentHashMap<String, List<PlayerHistoryEntry>> historyPerLadder, String kit, GameProfile profile) {
        // The panel is 160 pixels tall, ending 15 pixels above the bottom and 15 from the right
        // edge.
        int startX = width / 4 + 120;
        int startY = height - 175;
        int endX = width - 15;
        int endY = height - 15;

        graphics.fill(startX, startY, endX, endY, 0x50000000);

        graphics.fill(startX, startY, endX, startY + 7, 0x50000000);
        graphics.enableScissor(startX, startY, endX, startY + 7);
        graphics.pose().pushMatrix();
        float scale = 0.8f;
        graphics.pose().scale(scale);
        graphics.text(font, Component.translatable("tier-tagger-flow-pvp.history"), (int)((startX + 1) / scale), (int)((startY + 1) / scale), 0xFFFFFFFF, false);
        graphics.pose().popMatrix();
        graphics.disableScissor();

        int stripWidth = 2;
        // Strips sit below the 15-pixel title band: at its top, halfway down, and 2 pixels above
        // the bottom; height 400 gives y 240, 312 and 383.
        int usableHeight = endY - (startY + 15);

        int strip1 = startY + 15;
        int strip2 = startY + 15 + usableHeight / 2;
        int strip3 = endY - 2;

        graphics.fill(startX, strip1, endX, strip1+stripWidth, 0x50000000);
        graphics.fill(startX, strip2, endX, strip2+stripWidth, 0x50000000);
        graphics.fill(startX, strip3, endX, strip3+stripWidth, 0x50000000);

        List<PlayerHistoryEntry> history = historyPerLadder.get(kit);
        int eloPeak = 0;
        int eloLowest = 0;
        int eloDif = 0;
        if (history != null && !history.isEmpty()) {
            eloPeak = history.stream().mapToInt(e -> e.sr).max().orElse(0);
            eloLowest = history.stream().mapToInt(e -> e.sr).min().orElse(0);
            eloDif = eloPeak - eloLowest;
        }
        // A range of 100 replaces an empty or flat history, so the y mapping below never divides
        // by zero.
        if (eloDif <= 0) eloDif = 100;


        Minecraft client = Minecraft.getInstance();
        CompletableFuture<Optional<PlayerSkin>> skinFuture = client.getSkinManager().get(profile);

        // Use the skin if it is already loaded, otherwise fall back to the default skin
        Optional<PlayerSkin> optionalSkin = skinFuture.getNow(Optional.empty());

        Identifier skinLocation = optionalSkin
                .map(skin -> skin.body().texturePath())
                .orElseGet(() -> DefaultPlayerSkin.get(profile).body().texturePath());

        scale = 0.7f;
        // The middle label is halfway between lowest and peak: 1200 and 1500 give 1350.
        int midStripElo = (eloDif / 2) + eloLowest;

        graphics.pose().pushMatrix();
        graphics.pose().scale(scale);
        // Each label sits 6 pixels above its strip; positions are divided by 0.7 to cancel the
        // scale.
        graphics.text(font, Component.literal(""+eloPeak), (int)((startX+1) / scale), (int)((strip1-6) / (scale)), 0xFFFFFFFF, false);
        graphics.text(font, Component.literal(""+midStripElo), (int)((startX+1) / scale), (int)((strip2-6) / (scale)), 0xFFFFFFFF, false);
        graphics.text(font, Component.literal(""+eloLowest), (int)((startX+1) / scale), (int)((strip3-6) / (scale)), 0xFFFFFFFF, false);
        graphics.pose().popMatrix();


        // A line needs two points, so with fewer only the strips and labels appear.
        if (history == null || history.size() <= 1) return;

        int graphStartX = startX + 30;
        float graphWidth = (endX - 5) - graphStartX;
        float graphHeight = strip3 - strip1;

        // Only the last 60 entries are plotted
        int startIndex = Math.max(0, history.size() - 60);
        int pointsToDraw = history.size() - startIndex;

        for (int i = 0; i < pointsToDraw - 1; i++) {
            PlayerHistoryEntry current = history.get(startIndex + i);
            PlayerHistoryEntry next = history.get(startIndex + i + 1);

            // Point i sits i/(n-1) of the way across, so the first is at graphStartX and the last
            // graphWidth past it.
            float x1 = graphStartX + ((float) i / (pointsToDraw - 1)) * graphWidth;
            float x2 = graphStartX + ((float) (i + 1) / (pointsToDraw - 1)) * graphWidth;
            // The lowest rating maps to strip3 and the peak to strip1; with 1200 to 1500, a 1350
            // lands halfway between.
            float y1 = strip1 + (1.0f - (float)(current.sr - eloLowest) / eloDif) * graphHeight;
            float y2 = strip1 + (1.0f - (float)(next.sr - eloLowest) / eloDif) * graphHeight;

            int lineColor = (next.sr >= current.sr) ? 0xFF55FF55 : 0xFFFF5555;
            drawRotatedLine(graphics, x1, y1, x2, y2, lineColor);
            // Each segment marks its start, and the last also marks its end, so every plotted
            // point gets one head.
            drawPlayerHead(graphics, skinLocation, x1, y1);
            if (i == pointsToDraw - 2) {
                drawPlayerHead(graphics, skinLocation, x2, y2);
            }

        }

    }

    /**
     * Draws a 6-pixel square centered on the point, sampling normalized texture coordinates of the
     * skin.
     */
    private static void drawPlayerHead(GuiGraphicsExtractor graphics, Identifier texture, float x, float y) {
        int size = 6;
        int h = size / 2;
        int ix = (int)x;
        int iy = (int)y;
        // Face layer, then hat layer on top
        graphics.blit(texture, ix - h, iy - h, ix + h, iy + h, 0.125f, 0.25f, 0.125f, 0.25f);
        graphics.blit(texture, ix - h, iy - h, ix + h, iy + h, 0.625f, 0.75f, 0.125f, 0.25f);
    }

    private static void drawRotatedLine(GuiGraphicsExtractor graphics, float x1, float y1, float x2, float y2, int color) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        if (length < 0.1f) return;

        float angle = (float) Math.atan2(dy, dx);

        graphics.pose().pushMatrix();
        // After moving to the start and rotating by the segment's angle, a fill along the x axis
        // follows the segment.
        graphics.pose().translate(x1, y1);
        graphics.pose().rotate(angle);

        // Half a pixel past the end point makes consecutive segments overlap at their joints.
        float visualLen = length + 0.5f;
        graphics.fill(0, 0, (int)visualLen, 1, color);

        graphics.pose().popMatrix();
    }


}
