/*
 * Tests PlainCommandParser against one set of options: a required -f/--file with a value, a
 * required group in which only one of -a and -b may be chosen, a -v flag and an -n option that
 * takes a value. One test checks option values, the group choice, properties that supply options
 * not given on the command line, and arguments after --. The other test checks the exception
 * raised for a missing required option, for a second member of the group, and for an unknown
 * option.
 */
package org.apache.commons.cli;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Properties;
import org.junit.Test;

public class PlainCommandParserTest {
    private static Options options() {
        Option file = new Option("f", "file", true, "input file");
        file.setRequired(true);
        OptionGroup mode = new OptionGroup().addOption(new Option("a", "all")).addOption(new Option("b", "brief"));
        mode.setRequired(true);
        // -v and -n have short names only.
        return new Options().addOption(file).addOptionGroup(mode).addOption("v", false, "verbose").addOption("n", true, "count");
    }

    private static CommandLine parse(String... args) throws ParseException {
        return new PlainCommandParser().parse(options(), args);
    }

    @Test
    public void parsesOptionsValuesGroupsAndProperties() throws Exception {
        Properties properties = new Properties();
        properties.setProperty("n", "3");
        properties.setProperty("v", "yes");
        // With stopAtNonOption false, "rest" goes to the arguments and parsing continues. The --
        // then turns -x into an argument instead of an unknown option. The properties set n to 3
        // and switch on -v.
        CommandLine line = new PlainCommandParser().parse(options(), new String[] {"-f", "a.txt", "-a", "rest", "--", "-x"}, properties, false);
        assertEquals("a.txt", line.getOptionValue("file"));
        assertEquals("3", line.getOptionValue("n"));
        assertTrue(line.hasOption("v"));
        assertTrue(line.hasOption("a"));
        assertArrayEquals(new String[] {"rest", "-x"}, line.getArgs());
        // Without properties, -v stays unset; the long name --file works as well as -f.
        assertFalse(parse("--file", "b", "-b").hasOption("v"));
        // A flag property that is not yes, true or 1 is skipped; the properties after it still count.
        properties.setProperty("v", "no");
        line = new PlainCommandParser().parse(options(), new String[] {"-f", "a.txt", "-a"}, properties, false);
        assertFalse(line.hasOption("v"));
        assertEquals("3", line.getOptionValue("n"));
    }

    @Test
    public void rejectsMissingTwiceSelectedAndUnknownOptions() {
        MissingOptionException missing = assertThrows(MissingOptionException.class, () -> parse("-a"));
        // Only f is missing, because -a already satisfies the group.
        assertEquals(List.of("f"), missing.getMissingOptions());
        // -a and -b belong to the same group.
        assertThrows(AlreadySelectedException.class, () -> parse("-f", "a", "-a", "-b"));
        UnrecognizedOptionException unknown = assertThrows(UnrecognizedOptionException.class, () -> parse("-f", "a", "-a", "-z"));
        assertEquals("-z", unknown.getOption());
    }
}
