// Stand-in for the Minecraft client's start: loads the mods with the stand-in Fabric Loader, lets the local player
// enter a level, ticks 20 times a second and takes the player's input from standard input, one action a line.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.ModMenu;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.PlayerTabOverlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;

public class Main {
    private static final EntityRenderer<Entity, EntityRenderState> entityRenderer = new EntityRenderer<>();
    private static final PlayerTabOverlay tabList = new PlayerTabOverlay();
    private static final List<PlayerInfo> playerInfos = new CopyOnWriteArrayList<>();
    private static final CommandDispatcher<FabricClientCommandSource> commands = new CommandDispatcher<>();
    private static List<String> mods;

    public static void main(String[] args) throws Exception {
        String username = "Player";
        String uuid = null;
        Path gameDir = Path.of("run");
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--username" -> username = args[i + 1];
                case "--uuid" -> uuid = args[i + 1];
                case "--gameDir" -> gameDir = Path.of(args[i + 1]);
                // An unknown option stops the start here, whereas Minecraft's client skips options
                // it does not know.
                default -> throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        start(new GameProfile(uuid != null ? UUID.fromString(uuid) : UUID.nameUUIDFromBytes(("OfflinePlayer:" + username).getBytes(StandardCharsets.UTF_8)), username), gameDir);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        // Unlike Minecraft's client, the game is driven by lines read from standard input until
        // "quit" or the end of input.
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            if (line.isBlank() || line.startsWith("#")) continue;
            if (line.startsWith("wait ")) {
                Thread.sleep((long) (Double.parseDouble(line.substring(5).trim()) * 1000));
            } else {
                System.out.print(act(line));
            }
        }
        System.exit(0);
    }

    /** Starts the game: the mods are loaded, the local player enters the level, and the game ticks from then on. */
    public static void start(GameProfile profile, Path gameDir) throws Exception {
        Class.forName(Items.class.getName()); // the game's bootstrap: the items are registered
        Minecraft minecraft = new Minecraft(profile);
        mods = FabricLoader.getInstance().load(gameDir);
        for (String mod : mods) {
            Language.getInstance().load(mod);
        }
        minecraft.level = new ClientLevel();
        minecraft.player = new LocalPlayer(profile);
        join(minecraft.player);
        // Passes null for the registry context, where Fabric API hands the callback the game's
        // command build context.
        ClientCommandRegistrationCallback.EVENT.invoker().register(commands, null);

        Thread ticker = new Thread(() -> {
            try {
                while (true) {
                    // Only the end-of-tick event fires and only the player's tickCount advances;
                    // the game's own tick also fires START_CLIENT_TICK and ticks the level and its
                    // entities.
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(minecraft);
                    minecraft.runAllTasks();
                    minecraft.player.tickCount++;
                    Thread.sleep(50);
                }
            } catch (InterruptedException e) {
                return;
            } catch (Throwable e) {
                // as the game does, an error in a tick stops it
                e.printStackTrace();
                System.out.println("The game crashed: " + e);
                System.exit(-1);
            }
        }, "Render thread");
        ticker.setDaemon(true);
        ticker.start();
    }

    private static void join(Player player) {
        playerInfos.add(new PlayerInfo(player.getGameProfile()));
        Minecraft.getInstance().level.addEntity(player);
    }

    /** Does one input action on the game's thread, between two ticks, and gives what it prints. */
    public static String act(String line) {
        CompletableFuture<String> done = new CompletableFuture<>();
        Minecraft.getInstance().execute(() -> {
            try {
                done.complete(perform(line.trim().split(" ", 2)[0], line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : ""));
            } catch (Exception e) {
                done.complete("error: " + e + "\n");
            }
        });
        return done.join();
    }

    private static String perform(String action, String rest) throws Exception {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        Screen screen = minecraft.screen;
        String[] words = rest.split(" ");
        StringBuilder out = new StringBuilder();
        switch (action) {
            case "join" -> join(new AbstractClientPlayer(new GameProfile(UUID.fromString(words[1]), words[0])));
            case "tags" -> {
                for (Entity entity : minecraft.level.entities) {
                    EntityRenderState state = new EntityRenderState();
                    entityRenderer.extractRenderState(entity, state, 0);
                    out.append("name tag: ").append(state.nameTag.getString()).append('\n');
                }
            }
            case "tab" -> {
                for (PlayerInfo info : playerInfos) {
                    out.append("tab: ").append(tabList.getNameForDisplay(info).getString()).append('\n');
                }
            }
            case "press" -> {
                KeyMapping key = KeyMapping.ALL.get(rest);
                if (key == null) return "no key mapping " + rest + "; there are " + KeyMapping.ALL.keySet() + "\n";
                key.click();
            }
            case "chat" -> {
                if (!rest.startsWith("/")) {
                    minecraft.report("<" + player.getName().getString() + "> " + rest);
                } else {
                    try {
                        commands.execute(rest.substring(1), () -> player);
                    } catch (IllegalArgumentException e) {
                        minecraft.report("[chat] " + e.getMessage());
                    }
                }
            }
            case "give" -> player.getInventory().add(new ItemStack(item(rest)));
            case "wear" -> player.setItemSlot(EquipmentSlot.values()[List.of("helmet", "chestplate", "leggings", "boots").indexOf(rest.substring(rest.lastIndexOf('_') + 1))], new ItemStack(item(rest)));
            case "potion" -> {
                ItemStack potion = new ItemStack(Items.POTION);
                potion.set(DataComponents.POTION_CONTENTS, new PotionContents(List.of(new MobEffectInstance(MobEffects.BY_NAME.get(words[0]), 3600, Integer.parseInt(words[1]) - 1))));
                player.getInventory().add(potion);
            }
            case "clear" -> {
                player.getInventory().clearContent();
                for (EquipmentSlot slot : EquipmentSlot.values()) {
                    player.setItemSlot(slot, ItemStack.EMPTY);
                }
            }
            case "modmenu" -> minecraft.setScreen(ModMenu.getConfigScreen(rest.isEmpty() ? mods.get(0) : rest, screen));
            case "screen" -> {
                if (screen == null) return "screen: none\n";
                out.append("screen: ").append(screen.getTitle().getString()).append(" (").append(screen.getClass().getName()).append(")\n");
                for (GuiGraphicsExtractor.Drawn drawn : frame(screen).drawn) {
                    if (drawn.text() != null) out.append("  ").append(drawn.kind()).append(" \"").append(drawn.text()).append("\" at ").append((int) drawn.x1()).append(',').append((int) drawn.y1()).append('\n');
                }
                for (AbstractWidget widget : screen.renderables) {
                    out.append("  widget ").append(widget).append('\n');
                }
            }
            case "click" -> screen.mouseClicked(new MouseButtonEvent(Double.parseDouble(words[0]), Double.parseDouble(words[1]), 0), false);
            case "release" -> screen.mouseReleased(new MouseButtonEvent(Double.parseDouble(words[0]), Double.parseDouble(words[1]), 0));
            case "drag" -> screen.mouseDragged(new MouseButtonEvent(Double.parseDouble(words[0]), Double.parseDouble(words[1]), 0), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            case "type" -> rest.chars().forEach(c -> screen.charTyped((char) c));
            case "erase" -> {
                for (int i = 0; i < Integer.parseInt(rest); i++) {
                    screen.keyPressed(EditBox.KEY_BACKSPACE);
                }
            }
            case "escape" -> screen.keyPressed(Screen.KEY_ESCAPE);
            case "png" -> {
                frame(screen).save(Path.of(rest), screen.width, screen.height);
                out.append("saved ").append(rest).append('\n');
            }
            default -> out.append("unknown action ").append(action).append('\n');
        }
        return out.toString();
    }

    private static Item item(String name) {
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace(name));
        if (item == null) throw new IllegalArgumentException("no item " + name);
        return item;
    }

    private static GuiGraphicsExtractor frame(Screen screen) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderStateWithTooltipAndSubtitles(graphics, -1, -1, 0);
        return graphics;
    }
}
