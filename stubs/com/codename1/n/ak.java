/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: a toolbar (title bar). */
package com.codename1.n;

import java.util.ArrayList;
import java.util.List;

public class ak extends k {
    private final List<i_2> commands = new ArrayList<>();
    private j title;

    public ak(boolean layered) {
    }

    public void c(i_2 cmd) {
        commands.add(cmd);
    }

    public void b(i_2 cmd) {
        commands.add(cmd);
    }

    public void w(j title) {
        this.title = title;
    }

    public List<i_2> getCommands() {
        return commands;
    }

    public j getTitleComponent() {
        return title;
    }
}
