#!/bin/sh
# Creates (drops and recreates) the program's databases and its MySQL user:
#   databases planillas (company 1) and planillas2 (company 2), DEFAULT CHARSET latin1,
#   user planillas/planillas at localhost and 127.0.0.1 with ALL on *.*,
#   then loads schema.sql, routines.sql (if present) and seed.sql into each database.
#
# Usage:  sh db/create.sh
# Runs the local mysql client as is (root through the unix socket). To reach another
# server or user, set MYSQL_OPTS, e.g.  MYSQL_OPTS="-h 127.0.0.1 -P 3306 -u root -psecret"
# (MYSQL_PWD / MYSQL_HOST / MYSQL_TCP_PORT are read by the client too); MYSQL names the
# client program (default mysql). The server needs lower_case_table_names=1 (db/my.cnf).
set -eu

DIR=$(cd "$(dirname "$0")" && pwd)
MYSQL=${MYSQL:-mysql}
MYSQL_OPTS=${MYSQL_OPTS:-}
DATABASES="planillas planillas2"
DB_USER=planillas
DB_PASS=planillas
ROOT_DIR=/tmp/planillas          # per_configuraciones.directorio_raiz of the seed

run() {
    # shellcheck disable=SC2086
    $MYSQL $MYSQL_OPTS --default-character-set=latin1 "$@"
}

lctn=$(run -N -e "SELECT @@lower_case_table_names")
if [ "$lctn" != "1" ]; then
    echo "warning: lower_case_table_names is $lctn; the code mixes table-name case and needs 1 (see db/my.cnf)" >&2
fi

run -e "
CREATE USER IF NOT EXISTS '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASS';
CREATE USER IF NOT EXISTS '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASS';
ALTER USER '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASS';
ALTER USER '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASS';
GRANT ALL PRIVILEGES ON *.* TO '$DB_USER'@'localhost';
GRANT ALL PRIVILEGES ON *.* TO '$DB_USER'@'127.0.0.1';
FLUSH PRIVILEGES;"

for db in $DATABASES; do
    echo "== $db"
    run -e "DROP DATABASE IF EXISTS \`$db\`;
            CREATE DATABASE \`$db\` DEFAULT CHARACTER SET latin1 COLLATE latin1_swedish_ci;"
    run "$db" < "$DIR/schema.sql"
    if [ -f "$DIR/routines.sql" ]; then
        run "$db" < "$DIR/routines.sql"
    else
        echo "   (no routines.sql: stored procedures and functions not loaded)"
    fi
    run "$db" < "$DIR/seed.sql"
    run -N "$db" -e "SELECT CONCAT('   ', COUNT(*), ' tables/views') FROM information_schema.tables WHERE table_schema = DATABASE()"
done

mkdir -p "$ROOT_DIR" 2>/dev/null && chmod 777 "$ROOT_DIR" 2>/dev/null || true
echo "done: login admin / admin; databases: $DATABASES; DB user $DB_USER/$DB_PASS"
