package org.apache.commons.cli;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;

/**
 * Abstract implementation of the {@link CommandLineParser} interface.
 */
public abstract class BaseCommandParser implements CommandLineParser {
    private Options options;
    private List expectedOptions;
    protected CommandLine result;

    /**
     * Check that all the required options are present.
     */
    protected void checkRequiredOptions() {
        try {
            if (!getExpectedOptions().isEmpty()) {
                throw new MissingOptionException(getExpectedOptions());
            }
        } catch (Throwable thrown) {
            // Rethrows the same exception object, so a MissingOptionException reaches the caller
            // as is, without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Parse the arguments according to the specified options and properties.
     *
     * @param options the specified Options
     * @param arguments the command line arguments
     * @param properties command line option name-value pairs
     * @param stopAtNonOption if <tt>true</tt> an unrecognized argument stops
     * the parsing and the remaining arguments are added to the
     * {@link CommandLine}s args list.  If <tt>false</tt> an unrecognized
     * argument triggers a ParseException.
     *
     * @return the parsed command line
     *
     * @throws UnrecognizedOptionException if there are any
     *             unrecognized options and stopAtNonOption is
     *             <b>false</b>
     */
    public CommandLine parse(final Options options,
            String[] arguments,
            Properties properties,
            boolean stopAtNonOption)  {
        // Values left on options by an earlier parse are cleared first.
        for (Object option : options.helpOptions()) {
            Option opt = (Option) option;
            opt.clearValues();
        }

        // Resets the list of expected required options for this parse.
        init(options);
        
        result = new CommandLine();


        boolean eatTheRest = false;

        if (arguments == null) {
            // A null array is parsed like an empty one, so properties and required checks still
            // run.
            arguments = new String[0];
        }

        ListIterator iterator = Arrays.asList(flattenArguments(getOptions(), arguments, stopAtNonOption)).listIterator();
        while (iterator.hasNext()) {
            String token = (String) iterator.next();

            //  
            // If there is no option throw the
            // remaining arguments ignoring any options
            //  
            if ("--".equals(token)) {
                // The "--" marker is not kept as an argument.
                eatTheRest = true;
            }
            else if ("-".equals(token)) {
                // A lone "-" is kept as an argument. With stopAtNonOption it ends option parsing
                // instead.
                if (stopAtNonOption) {
                    eatTheRest = true;
                } else {
                    result.addArg(token);
                }
            }
            else if (token.startsWith("-")) {
                // With stopAtNonOption, an undefined dash token becomes the first argument and
                // ends option parsing.
                if (stopAtNonOption && !getOptions().hasOption(token)) {
                    eatTheRest = true;
                    result.addArg(token);
                } else {
                    handleOption(token, iterator);
                }
            }
            else {
                result.addArg(token);

                if (stopAtNonOption) {
                    eatTheRest = true;
                }
            }

            if (eatTheRest) {
                // Everything left becomes an argument, except further "--" markers, which are
                // dropped. With stopAtNonOption, "x -- y" gives args [x, y].
                while (iterator.hasNext()) {
                    String t = (String) iterator.next();

                    if (!("--".equals(t))) {
                        result.addArg(t);
                    }
                }
            }
        }
        // Properties run after the command line, so command-line values win. Only handleOption
        // removes options from the expected list, so a required option set only through properties
        // still fails the check.
        handleProperties(properties);
        checkRequiredOptions();
        return result;
    }

    /**
     * Called when the Options and arguments have been passed to
     * the Parser.
     *
     * @param arguments the command line arguments
     * @param stopAtNonOption whether parsing stops at the first non-option
     * @param opts the options to parse for
     * @return an array of flattened arguments
     */
    protected abstract String[] flattenArguments(Options opts, String[] arguments, boolean stopAtNonOption);

    /**
     * <p>Process the argument values for the specified Option
     * <code>opt</code> using the values retrieved from the 
     * command line.</p>
     */
    public void processArgs(final Option opt, final ListIterator iterator)
            throws MissingArgumentException {

        // loop until an option is found
        while (iterator.hasNext()) {
            String str = (String) iterator.next();

            // found an Option, not an argument
            if (getOptions().hasOption(str) && str.startsWith("-")) {
                // Step back so the parse loop handles this token as the next option.
                iterator.previous();
                break;
            }

            // found a value
            try {
                opt.addValueForProcessing(Util.stripLeadingAndTrailingQuotes(str));
            } catch (RuntimeException exp) {
                // The token was not accepted as a value, so step back and let the parse loop treat
                // it as an ordinary token.
                iterator.previous();
                break;
            }
        }

        // A null value list means no value was accepted; this is allowed only when the argument is
        // optional.
        if ((opt.getValues() == null) && !opt.hasOptionalArg()) {
            throw new MissingArgumentException(opt);
        }
    }

    /**
     * <p>Process the Option specified by <code>arg</code>
     * using the values retrieved from the command line.</p>
     */
    protected void handleOption(final String arg, final ListIterator iterator) {
        try {
            // reject options that are not defined
            if (!getOptions().hasOption(arg)) {
                throw new UnrecognizedOptionException(new StringBuffer().append("Unrecognized option: ").append(arg).toString(), arg);
            }

            // get the option represented by arg
            final Option opt = (Option) getOptions().getOption(arg).clone();

            if (opt.isRequired()) {
                // Marks the required option as seen. A repeated option is harmless, because
                // removing a key that is already gone does nothing.
                getExpectedOptions().remove(opt.getKey());
            }

            // update the list of selected options
            OptionGroup group = getOptions().getOptionGroup(opt);
            if (group != null) {
                if (group.isRequired()) {
                    getExpectedOptions().remove(group);
                }
                group.setSelected(opt);
            }

            // if the option takes an argument value
            if (opt.hasArg()) {
                processArgs(opt, iterator);
            }
            // set the option on the result
            result.addOption(opt);
        } catch (Throwable thrown) {
            // An UnrecognizedOptionException or MissingArgumentException from processArgs
            // propagates unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * Process the Options from the Properties object.
     *
     * @param properties option name-value pairs, may be null
     */
    protected void handleProperties(Properties properties) {
        if (properties == null) {
            return;
        }

        for (Enumeration e = properties.propertyNames(); e.hasMoreElements();) {
            String option = e.nextElement().toString();

            // Options already set on the command line ignore their property.
            if (!result.hasOption(option)) {
                // get the option represented by arg
                final Option opt = getOptions().getOption(option);

                // if the option is a candidate
                String value = properties.getProperty(option);

                // An option without an argument is added only for the values yes, true or 1, in
                // any case.
                if (opt.hasArg()) {
                    // A property value is used only when the option holds no values yet.
                    if ((opt.getValues() == null)
                            || (opt.getValues().length == 0)) {
                        try {
                            opt.addValueForProcessing(value);
                        } catch (RuntimeException exp) {
                            // a value that cannot be added is ignored
                        }
                    }
                } else if (!("yes".equalsIgnoreCase(value)
                        || "true".equalsIgnoreCase(value)
                        || "1".equalsIgnoreCase(value))) {
                    continue;
                }

                result.addOption(opt);
            }
        }
    }

    /**
     * <p>Initialises the parser for the specified Options.</p> 
     *
     * @param opts the <code>Options</code> that are going to be parsed.
     */
    protected void init(final Options opts) {
        // The ArrayList copy lets removals leave the required list of the Options untouched.
        options = opts;

        // initialise the list of expected required options
        expectedOptions = new ArrayList(options.getRequiredOptions());
    }

    /**
     * @see CommandLineParser#parse(Options, String[], boolean)
     */
    @Override
    public CommandLine parse(final Options opts, String[] arguments, boolean stopAtNonOption) {
        return parse(opts, arguments, null, stopAtNonOption);
    }

    /**
     * @return Returns the options.
     */
    protected Options getOptions() {
        return options;
    }

    /**
     * @return Returns the list of required options not yet seen.
     */
    protected List getExpectedOptions() {
        return expectedOptions;
    }

    /**
     * Rethrows the given throwable without declaring checked exceptions.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so any Throwable, checked ones included, leaves here
        // unchanged. The return type only lets callers write "throw rethrow(...)"; this method
        // never returns.
        throw (T) thrown;
    }
}
