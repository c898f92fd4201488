/*
 * Checks the plug-in end to end through console lines. start builds a server in the temporary
 * folder, loads Main and joins Steve with four permissions. Players and the console both print
 * tagged lines to standard output, so run clears the captured bytes, runs its lines and returns
 * only their output. at gives the y 64 location above the stone ground, where placing against y 63
 * puts a can.
 */
package me.mellabex.TrashCan;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

//Loads Main through the stand-in server in a temporary folder and drives it with console lines.
public class TrashCanTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    private Main main;

    @Before
    public void start() throws Exception {
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server = new Server(folder.getRoot());
        main = (Main) server.load(getClass().getClassLoader());
        run("join Steve trashcan.get trashcan.give trashcan.reload trashcan.help");
    }

    private String run(String... lines) throws Exception {
        out.reset();
        for(String line : lines) server.run(line);
        return out.toString("UTF-8");
    }

    private Location at(int x) {
        return server.world.getBlockAt(x, 64, 0).getLocation();
    }

    private List<Location> cans() {
        return main.getTrashCanManager().getRegisteredTrashCans();
    }

    @Test
    public void enableWritesTheFiles() throws Exception {
        assertEquals(3, main.getDataFolder().list().length);
    }

    @Test
    public void getGivesNamedTrashCans() throws Exception {
        // Each inventory line is the stack's type, amount and display name, so this is one stack
        // of three named cans.
        assertEquals("[Steve] §aAdded 3 trash cans to your inventory.\nCAULDRON_ITEM x 3 §8§nTrash Can\n", run("as Steve trashcan get 3", "inv Steve"));
    }

    @Test
    public void giveFromTheConsole() throws Exception {
        // The console types steve in lower case; getPlayer lowercases names, so Steve is still
        // found.
        assertEquals("[CONSOLE] §aAdded 2 trash cans to Steve's inventory.\nCAULDRON_ITEM x 2 §8§nTrash Can\n", run("trashcan give steve 2", "inv Steve"));
    }

    @Test
    public void reloadKeepsThePlacedCansThatAreStillCauldrons() throws Exception {
        run("as Steve trashcan get 2", "place Steve 0 63 0", "place Steve 2 63 0");
        // Turning the block at x 2 into air before the reload leaves only x 0 as a cauldron.
        at(2).getBlock().setType(Material.AIR);
        assertEquals("[Steve] §aThe configuration has been reloaded.\n", run("as Steve trashcan reload"));
        assertEquals(Arrays.asList(at(0)), cans());
    }

    @Test
    public void helpAndAnUnknownArgument() throws Exception {
        assertEquals("[Steve] Test\n[Steve] Test2\n", run("as Steve trashcan help", "as Steve trashcan foo"));
    }

    @Test
    public void placingMakesTheBlockAboveATrashCan() throws Exception {
        run("as Steve trashcan get 2");
        // Placing uses one of the two in hand, so one is left, and the block above the clicked y
        // 63 becomes a cauldron.
        assertEquals("CAULDRON\nCAULDRON_ITEM x 1 §8§nTrash Can\n", run("place Steve 0 63 0", "look 0 64 0", "inv Steve"));
        assertTrue(cans().contains(at(0)));
    }

    @Test
    public void droppedItemsVanishOnlyInATrashCan() throws Exception {
        at(4).getBlock().setType(Material.CAULDRON);
        run("as Steve trashcan get 2", "place Steve 0 63 0", "drop Steve 0 70 0");
        for(int x = 2; x <= 4; x += 2) run("as Steve trashcan get 1", "drop Steve " + x + " 70 0");
        // The item dropped over the can at x 0 is gone; the one at x 2 lands on stone at y 64, and
        // the one at x 4 falls into the cauldron at y 64. Falling from y 70 takes 6 ticks, well
        // inside 40.
        assertEquals("CAULDRON_ITEM x 1 §8§nTrash Can at 2 64 0\nCAULDRON_ITEM x 1 §8§nTrash Can at 4 64 0\n", run("tick 40", "items"));
    }

    @Test
    public void breakingATrashCanForgetsIt() throws Exception {
        run("as Steve trashcan get 1", "place Steve 0 63 0", "break Steve 0 64 0");
        assertFalse(cans().contains(at(0)));
    }

    @Test
    public void restartKeepsTheSavedCansThatAreStillCauldrons() throws Exception {
        run("as Steve trashcan get 2", "place Steve 0 63 0", "place Steve 2 63 0");
        at(2).getBlock().setType(Material.AIR);
        // stop runs onDisable and writes world.txt, which the next Server in this folder reads
        // back, so the air at x 2 survives the restart.
        server.stop();
        start();
        assertEquals(Arrays.asList(at(0)), cans());
        //A file that fails to load is not saved over.
        Path storage = new File(main.getDataFolder(), "storage.yml").toPath();
        server.stop();
        // An unclosed flow sequence is not valid YAML, so the next enable cannot load this file.
        Files.write(storage, "trash-cans: [".getBytes());
        start();
        server.stop();
        assertEquals("trash-cans: [", new String(Files.readAllBytes(storage)));
    }

    @Test
    public void refusalsAndErrors() throws Exception {
        run("join Alex");
        for(String line : new String[] {"get", "give Steve", "reload", "help"})
            assertEquals("[Alex] §cYou don't have permission to use this command!\n", run("as Alex trashcan " + line));
        assertEquals("[CONSOLE] §cThis command can only be used by players.\n[CONSOLE] §cInvalid usage!\n[CONSOLE] §cPlayer not found!\n", run("trashcan get", "trashcan give", "trashcan give Bob"));
        // 2304 is 36 slots times 64, so this fills every slot and leaves none empty.
        run("as Steve trashcan get 2304");
        assertEquals("[Steve] §cYour Inventory is full!\n[CONSOLE] §cThe players inventory is full!\n", run("as Steve trashcan get", "trashcan give Steve"));
    }

    @Test
    public void aMissingOrWrongAmountGivesOne() throws Exception {
        // A missing amount and the non-number x each give one can, and the inventory puts each in
        // its own empty slot, so three stacks of one show up.
        run("as Steve trashcan get", "as Steve trashcan get x", "trashcan give Steve x");
        String one = "CAULDRON_ITEM x 1 §8§nTrash Can\n";
        assertEquals(one + one + one, run("inv Steve"));
    }

    @Test
    public void placingNeedsTheNameAndFreeSpace() throws Exception {
        // getContents returns the inventory's own array, so writing slot 0 puts an unnamed
        // cauldron item first, which makes it the item in hand.
        ItemStack[] contents = server.getPlayer("Steve").getInventory().getContents();
        contents[0] = new ItemStack(Material.CAULDRON_ITEM, 1);
        assertEquals("AIR\n", run("place Steve 0 63 0", "look 0 64 0"));
        run("as Steve trashcan get 1");
        // The named can from get sits in slot 1; stone above the clicked block leaves no room for
        // it.
        at(0).getBlock().setType(Material.STONE);
        // Built directly so that the named can, not the unnamed item in slot 0, is the item used.
        PlayerInteractEvent e = new PlayerInteractEvent(Action.RIGHT_CLICK_BLOCK, contents[1], server.world.getBlockAt(0, 63, 0));
        server.call(e);
        assertTrue(e.isCancelled());
        assertEquals(1, contents[1].getAmount());
        assertTrue(cans().isEmpty());
    }
}
