package jp.co.cymevan.pumpkinhead;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Runs a script from assets, one command a step. A script is text: "@NAME" starts an entry,
 * which runs until "end"; # starts a comment. The commands:
 * layer L COUNT (the image table's layer L gets COUNT entries), image L INDEX NAME ID (entry INDEX
 * of layer L is the asset "sysimg_NAME" for image slot ID) and sound SLOT NAME (the asset
 * "NAME.wav" is sound SLOT).
 */
public class ScriptEngine {
    private final PumpkinGame game;
    private final ArrayList<String[]> commands = new ArrayList<>();
    private int next;
    private int status;

    public ScriptEngine(PumpkinGame game) {
        this.game = game;
    }

    /** Reads the script file and goes to the start of its entry. */
    public void load(String file, String entry) {
        commands.clear();
        // Stays -1 unless the entry's label is found, and then load throws.
        next = -1;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                game.getContext().getAssets().open(file), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.equals("@" + entry)) {
                    // Points at the first command after the label. Other entries' labels are kept
                    // as commands, so running into one without "end" throws.
                    next = commands.size();
                } else if (!line.isEmpty() && !line.startsWith("#")) {
                    commands.add(line.split("\\s+"));
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("no script " + file, e);
        }
        if (next < 0) {
            throw new IllegalArgumentException("no entry " + entry + " in " + file);
        }
        status = 1;
    }

    /** Runs the next command. */
    public void step() {
        // Status is 0 before any load and after "end"; step then does nothing.
        if (status == 0) {
            return;
        }
        // Running past the last command acts as "end".
        String[] c = next < commands.size() ? commands.get(next++) : new String[] {"end"};
        switch (c[0]) {
            case "layer":
                game.imageLoader.allocateRow(Integer.parseInt(c[1]), Integer.parseInt(c[2]));
                break;
            case "image":
                game.imageLoader.setEntry(Integer.parseInt(c[1]), Integer.parseInt(c[2]), c[3],
                        Integer.parseInt(c[4]));
                break;
            case "sound":
                game.soundNames[Integer.parseInt(c[1])] = c[2];
                break;
            case "end":
                status = 0;
                break;
            default:
                throw new IllegalStateException("unknown script command " + String.join(" ", c));
        }
    }

    /** 0 once the entry has ended. */
    public int getStatus() {
        return status;
    }
}
