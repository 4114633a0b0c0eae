package ye

/** The messenger's log level: messages below the configured level are not logged; NONE logs nothing. */
enum class b_2 {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    NONE,
}
