package org.apache.commons.cli;

/** The parser that takes the arguments as given, like Commons CLI 1.2's BasicParser. */
public class PlainCommandParser extends BaseCommandParser {
    @Override
    protected String[] flattenArguments(Options opts, String[] arguments, boolean stopAtNonOption) {
        // The arguments reach the parser unchanged and in their given order; stopAtNonOption has
        // no effect here.
        return arguments;
    }

    @Override
    public CommandLine parse(Options opts, String[] arguments) {
        // Parses with no default properties and without stopping at the first non-option.
        return parse(opts, arguments, null, false);
    }
}
