// Stand-in for Minecraft's client: the player, the open screen, the tasks handed to execute() and what the game reports.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.SkinManager;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft implements Executor {
    /** The GUI-scaled size of the game window (854 x 480 at scale 2). */
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;
    private static Minecraft instance;

    public final Options options = new Options();
    public final Font font = new Font();
    public final List<String> reports = new CopyOnWriteArrayList<>();
    public volatile LocalPlayer player;
    public volatile ClientLevel level;
    public volatile Screen screen;
    private final GameProfile gameProfile;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final SkinManager skinManager = new SkinManager();
    private final SoundManager soundManager = new SoundManager();

    public Minecraft(GameProfile gameProfile) {
        this.gameProfile = gameProfile;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /**
     * Screens are always laid out at the fixed WIDTH by HEIGHT, where Minecraft uses the window's
     * GUI-scaled size, and the screen being replaced gets no removed() call here.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(WIDTH, HEIGHT);
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runAllTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
    }

    /** Prints a line of what the game shows the player (overlay messages, opened links) and keeps it. */
    public void report(String line) {
        reports.add(line);
        System.out.println(line);
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public EntityModelSet getEntityModels() {
        return entityModels;
    }

    public SkinManager getSkinManager() {
        return skinManager;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }
}
